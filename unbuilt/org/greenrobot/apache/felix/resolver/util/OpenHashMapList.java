/*
 * An OpenHashMap from c keys to b values. Its deepClone clones the map and then replaces each
 * non-null value in the copy with the result of calling b() on that value.
 */
package org.greenrobot.apache.felix.resolver.util;

import j.a.a.a.a.k.b;
import j.a.d.c.c;

public class OpenHashMapList extends OpenHashMap<c, b> {
	private static final long serialVersionUID = 0L;
	
	public OpenHashMapList() {
		super();
	}

	public OpenHashMapList(int size) {
		super(size);
	}
	
	public OpenHashMapList deepClone() {
		OpenHashMapList map = (OpenHashMapList) clone();
		b[] values = map.value;
		// Walks the value array from its last index down to 0 and skips null slots.
		for (int i = values.length; i-- > 0;) {
			if (values[i] != null) {
				values[i] = values[i].b();
			}
		}
		return map;
	}
	
}
