/*
 * A mutable pair of two values of one type, with null-aware equality, a hash that combines both
 * members, and a Pair{first second} text form.
 */
package app.glyph;

public class Pair<T> {
    public T first;
    public T second;

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Pair)) {
            return false;
        }
        Pair tuple = (Pair) object;
        // Members match when they are the same reference, which covers both being null, or when
        // the other pair's member is non-null and equals this one's.
        if ((tuple.first == this.first || (tuple.first != null && tuple.first.equals(this.first))) && (tuple.second == this.second || (tuple.second != null && tuple.second.equals(this.second)))) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode;
        int i = 0;
        if (this.first == null) {
            hashCode = 0;
        } else {
            hashCode = this.first.hashCode();
        }
        if (this.second != null) {
            i = this.second.hashCode();
        }
        // XOR gives (a, b) and (b, a) the same hash, and a null member adds 0.
        return hashCode ^ i;
    }

    @Override
    public String toString() {
        return new StringBuilder("Pair{")
                .append(String.valueOf(first))
                .append(" ")
                .append(String.valueOf(second)).append("}")
                .toString();
    }
}
