package onscreen.realtime.fpsmeterforgames;

/**
 * Empty final class named for attribute resources; it declares no members.
 */
public final class R$attr {
}
