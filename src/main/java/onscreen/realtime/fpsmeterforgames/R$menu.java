package onscreen.realtime.fpsmeterforgames;

/**
 * Empty final class named for menu resources; it declares no members.
 */
public final class R$menu {
}
