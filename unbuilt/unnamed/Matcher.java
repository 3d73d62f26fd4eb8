package unnamed;

public interface Matcher<P, R> extends ClickCallback<P, R> {
    boolean matches(P p);
}
