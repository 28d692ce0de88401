package onscreen.realtime.fpsmeterforgames;

/**
 * Empty final class named for styleable resources; it declares no members.
 */
public final class R$styleable {
}
