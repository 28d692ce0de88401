package onscreen.realtime.fpsmeterforgames;

/**
 * Empty final class named for drawable resources; it declares no members.
 */
public final class R$drawable {
}
