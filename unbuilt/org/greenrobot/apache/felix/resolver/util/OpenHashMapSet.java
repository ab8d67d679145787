/*
 * An OpenHashMap whose values are c<V> objects. compute supplies a new c for a key. deepClone
 * rebuilds each non-null value in the clone as a new c built from the old one, so the clone holds
 * different value instances from the original.
 */
package org.greenrobot.apache.felix.resolver.util;

import j.a.a.a.a.k.c;

public class OpenHashMapSet<K, V> extends OpenHashMap<K, c<V>> {
	private static final long serialVersionUID = 1L;

	public OpenHashMapSet() {
		super();
	}

	public OpenHashMapSet(int size) {
		super(size);
	}
	
	/**
	 * The key is ignored, and each call returns a new instance.
	 */
	@Override
	public c<V> compute(K key)
	{
		return new c<V>(); 
	}
	
	@SuppressWarnings("unchecked")
	public OpenHashMapSet<K, V> deepClone() {
		OpenHashMapSet<K, V> map = (OpenHashMapSet<K, V>) clone();
		c<V>[] values = map.value;
		// Iterates from the end of the cloned value array down to index 0 and leaves null slots as
		// they are.
		for (int i = values.length; i-- > 0;) {
			if (values[i] != null) {
				values[i] = new c<V>(values[i]);
			}
		}
		return map;
	}
}
