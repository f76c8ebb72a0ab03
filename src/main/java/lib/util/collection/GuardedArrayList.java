/*
 * Array-backed list whose overridden mutating methods each call the abstract ensureMutable hook
 * before changing anything, so a subclass decides whether a write may proceed.
 */
package lib.util.collection;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An {@link ArrayList} that calls {@link #ensureMutable()} before every modification.
 */
public abstract class GuardedArrayList<E> extends ArrayList<E> {

  /**
   * The capacity only presizes storage; the size starts at zero.
   */
  public GuardedArrayList(int initialCapacity) {
    super(initialCapacity);
  }

  /**
   * Runs before the superclass change, so if it throws, the list is left untouched and the
   * exception reaches the caller.
   */
  public abstract void ensureMutable();

  @Override
  public void add(int index, E element) {
    ensureMutable();

    super.add(index, element);
  }

  @Override
  public boolean add(E element) {
    ensureMutable();

    return super.add(element);
  }

  @Override
  public boolean addAll(int index, Collection<? extends E> c) {
    ensureMutable();

    return super.addAll(index, c);
  }

  @Override
  public boolean addAll(Collection<? extends E> c) {
    ensureMutable();

    return super.addAll(c);
  }

  @Override
  public void clear() {
    ensureMutable();

    super.clear();
  }

  @Override
  public E remove(int index) {
    ensureMutable();

    return super.remove(index);
  }

  @Override
  public boolean remove(Object o) {
    ensureMutable();

    return super.remove(o);
  }

  @Override
  public boolean removeAll(Collection<?> c) {
    ensureMutable();

    return super.removeAll(c);
  }

  /**
   * Widened from protected to public here, so callers can remove a range directly, and that
   * removal is still guarded.
   */
  @Override
  public void removeRange(int fromIndex, int toIndex) {
    ensureMutable();

    super.removeRange(fromIndex, toIndex);
  }

  @Override
  public boolean retainAll(Collection<?> c) {
    ensureMutable();

    return super.retainAll(c);
  }

  @Override
  public E set(int index, E element) {
    ensureMutable();

    return super.set(index, element);
  }

}
