package windowinsets;

import android.view.animation.PathInterpolator;

public final class InsetsAnimationImpl {
    public static final PathInterpolator defaultInterpolator = new PathInterpolator(0f, 1.1f, 0f, 1f);
}
