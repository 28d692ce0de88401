package onscreen.realtime.fpsmeterforgames;

/**
 * Empty final class named for animation resources; it declares no members.
 */
public final class R$anim {
}
