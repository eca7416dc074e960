/*
 * Immutable size-balanced binary search tree keyed by long; each update copies only the path to
 * the changed node and shares the rest. Operations return the receiver itself when nothing
 * changes, so callers can spot no-op updates by identity.
 */
package o;

final class Node<V> {
    /**
     * Shared empty sentinel and the only node with null children, so every method checks size
     * before touching left or right.
     */
    static final Node<Object> EMPTY = new Node<>();
    private final int size;
    private final long key;
    private final V value;
    private final Node<V> left;
    private final Node<V> right;

    private Node() {
        this.size = 0;
        this.key = 0;
        this.value = null;
        this.left = null;
        this.right = null;
    }

    private Node(long pos, V value, Node<V> left, Node<V> right) {
        this.key = pos;
        this.value = value;
        this.left = left;
        this.right = right;
        this.size = left.size + 1 + right.size;
    }

    private Node<V> withKey(long newKey) {
        // The sentinel has no key to shift, and an unchanged key needs no copy.
        return this.size == 0 || newKey == this.key ? this : new Node<>(newKey, this.value, this.left, this.right);
    }

    // Child keys are stored relative to their parent's key.
    V get(long target) {
        if (this.size == 0) {
            return null;
        }
        if (target < this.key) {
            // For example, under a key 10 a stored absolute 4 sits on the left at -6, so get(4)
            // recurses with -6 and matches there.
            return this.left.get(target - this.key);
        }
        if (target > this.key) {
            return this.right.get(target - this.key);
        }
        return this.value;
    }

    Node<V> put(long target, V newValue) {
        if (this.size == 0) {
            // A new leaf points both children at the sentinel, and target is already relative to
            // its parent.
            return new Node<>(target, newValue, this, this);
        }
        if (target < this.key) {
            return withChildren(this.left.put(target - this.key, newValue), this.right);
        }
        if (target > this.key) {
            return withChildren(this.left, this.right.put(target - this.key, newValue));
        }
        // Values are compared by reference, so an equal but distinct value still produces a new
        // node.
        return newValue == this.value ? this : new Node<>(target, newValue, this.left, this.right);
    }

    private Node<V> withChildren(Node<V> newLeft, Node<V> newRight) {
        return (newLeft == this.left && newRight == this.right) ? this : balance(this.key, this.value, newLeft, newRight);
    }

    // Rotates when one subtree is at least five times the size of the other, rebasing the relative keys.
    private static <V> Node<V> balance(long key, V value, Node<V> left, Node<V> right) {
        int leftSize = left.size;
        int rightSize = right.size;
        if (leftSize + rightSize > 1) {
            if (leftSize >= rightSize * 5) {
                Node<V> leftLeft = left.left;
                Node<V> leftRight = left.right;
                // Single rotation, left becomes the root: with root key 10, left key -6 (absolute
                // 4) and leftRight key 3 (absolute 7), the new root gets 4, the old root gets 6
                // under it, and leftRight becomes 3 + -6 = -3, still absolute 7.
                if (leftRight.size < leftLeft.size * 2) {
                    long leftKey = left.key;
                    V leftValue = left.value;
                    return new Node<>(leftKey + key, leftValue, leftLeft, new Node(-leftKey, value, leftRight.withKey(leftRight.key + leftKey), right));
                }
                // Otherwise a double rotation lifts leftRight to the root, splitting its children
                // between the two nodes it passes.
                Node<V> innerLeft = leftRight.left;
                Node<V> innerRight = leftRight.right;
                Node newLeft = new Node<>(-leftRight.key, left.value, leftLeft, innerLeft.withKey(innerLeft.key + leftRight.key));
                long newRightKey = -(left.key + leftRight.key);
                return new Node<>(leftRight.key + left.key + key, leftRight.value, newLeft, new Node(newRightKey, value, innerRight.withKey(innerRight.key + leftRight.key + left.key), right));
            } else if (rightSize >= leftSize * 5) {
                Node<V> rightLeft = right.left;
                Node<V> rightRight = right.right;
                // Mirror of the left case: single rotation when rightLeft is small enough,
                // otherwise rightLeft becomes the root.
                if (rightLeft.size < rightRight.size * 2) {
                    long rightKey = right.key;
                    V rightValue = right.value;
                    return new Node<>(rightKey + key, rightValue, new Node(-rightKey, value, left, rightLeft.withKey(rightLeft.key + rightKey)), rightRight);
                }
                Node<V> innerLeft = rightLeft.left;
                Node<V> innerRight = rightLeft.right;
                Node newLeft = new Node<>(-(rightLeft.key + right.key), value, left, innerLeft.withKey(innerLeft.key + rightLeft.key + right.key));
                return new Node<>(rightLeft.key + right.key + key, rightLeft.value, newLeft, new Node(-rightLeft.key, right.value, innerRight.withKey(innerRight.key + rightLeft.key), rightRight));
            } else {
                return new Node<>(key, value, left, right);
            }
        }
        return new Node<>(key, value, left, right);
    }
}
