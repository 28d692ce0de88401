package onscreen.realtime.fpsmeterforgames;

/**
 * Empty final class named for string resources; it declares no members.
 */
public final class R$string {
}
