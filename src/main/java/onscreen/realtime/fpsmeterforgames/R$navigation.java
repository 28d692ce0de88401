package onscreen.realtime.fpsmeterforgames;

/**
 * Empty final class named for navigation resources; it declares no members.
 */
public final class R$navigation {
}
