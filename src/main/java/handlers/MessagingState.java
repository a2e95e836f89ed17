package handlers;

public enum MessagingState {
    STOPPED,
    STARTED
}
