/*
 * Immutable scroll event that carries a first index, an offset for that index and a holder flag.
 * Equality, hashing and toString all use the same three fields, so two events with equal values
 * compare equal and hash alike.
 */
package net.sytador.common.shopping.move.aldevex.viewmodel;

public final class ChangeScroll extends MoveAldeVexViewModel.Event {

    private final int firstIndex;
    private final int firstIndexOffset;
    private final boolean isHolder;


    public ChangeScroll(int firstIndex, int firstIndexOffset, boolean isHolder) {
        super();
        this.firstIndex = firstIndex;
        this.firstIndexOffset = firstIndexOffset;
        this.isHolder = isHolder;
    }

    public final int getFirstIndex() {
        return this.firstIndex;
    }

    public final int getFirstIndexOffset() {
        return this.firstIndexOffset;
    }

    public final boolean isHolder() {
        return this.isHolder ;
    }

    /**
     * Fields are compared in declaration order, and the first mismatch returns false. The class is
     * final, so no subclass exists and instanceof is as strict as a class check.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ChangeScroll)) {
            return false;
        } else {
            ChangeScroll other = (ChangeScroll)o;
            if (this.firstIndex != other.firstIndex) {
                return false;
            } else if (this.firstIndexOffset != other.firstIndexOffset) {
                return false;
            } else {
                return this.isHolder == other.isHolder;
            }
        }
    }

    /**
     * Uses the usual multiplier of 31. For example, (2, 5, true) gives 2, then 2*31+5=67, then
     * 67*31+1231=3308.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.firstIndex);
        result = result * 31 + Integer.hashCode(this.firstIndexOffset);
        result = result * 31 + Boolean.hashCode(this.isHolder);

        return result;
    }

    public String toString() {
        return "ChangeScroll(firstIndex=" + this.firstIndex + ", firstIndexOffset=" + this.firstIndexOffset + ", isHolder=" + this.isHolder + ")";
    }
}
