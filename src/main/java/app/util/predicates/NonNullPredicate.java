package app.util.predicates;

public final class NonNullPredicate implements com.google.common.base.Predicate {

    // 0 tests a map entry's key, any other value tests a string.
    public final int mode;

    public NonNullPredicate(int i) {
        this.mode = i;
    }

    @Override
    public final boolean apply(Object obj) {
        int i = this.mode;
        switch (i) {
            case 0:
                // A null entry throws NullPointerException instead of returning false.
                return ((java.util.Map.Entry) obj).getKey() != null;
            default:
                return ((String) obj) != null;
        }
    }
}
