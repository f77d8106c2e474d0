/*
 * Implements j_2 by handing each call to a d_2 set through setDelegate. Until that is set, isEmpty
 * reports true and the other calls throw NullPointerException.
 */
package app.queue;

import cn.d_2;

import java.util.Iterator;
import java.util.List;

import xm.b_2;
import xm.c_2;
import xm.j_2;
import xm.l_2;

public class ForwardingQueue implements j_2 {

    private d_2 delegate;

    @Override
    public void d(c_2 variant, String id) throws b_2 {
        l_2 row = find(variant, id);
        store(row);
    }

    @Override
    public int a() {
        return delegate.a();
    }

    public l_2 find(c_2 variant, String id) throws b_2 {
        return delegate.v(variant, id);
    }

    public void store(l_2 row) throws b_2 {
        delegate.O(row);
    }

    @Override
    public List<l_2> e(c_2 variant) {
        return delegate.e(variant);
    }

    public void setDelegate(d_2 queue) {
        delegate = queue;
    }

    @Override
    public boolean isEmpty() {
        return delegate == null || delegate.isEmpty();
    }

    @Override
    public Iterator<l_2> u() {
        return delegate.u();
    }
}
