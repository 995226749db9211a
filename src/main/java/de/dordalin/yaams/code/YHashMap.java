/*
 * String-keyed HashMap whose values supply their own key through getID, with reporting wrappers
 * around insert, lookup and presence checks. Problems found by addS, getS and check are passed to
 * YConfig.error, labelled with the type string given at construction, rather than thrown to the
 * caller.
 */
package de.dordalin.yaams.code;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.generator.NamesGenerator;

import java.util.HashMap;

/**
 * HashMap whose objects are stored with the key of
 * {@link IHashMapID#getID()}.
 * 
 * @param <T>
 */
public class YHashMap<T extends IHashMapID> extends HashMap<String, T> {
	protected String type;

	public YHashMap(String type) {
		this.type = type;
	}

	public void addS(T obj) {
		// A duplicate ID is only reported; the put below still replaces the old entry.
		if (containsKey(obj.getID())) {
			YConfig.error(new IllegalArgumentException(type
					+ " "
					+ get(obj.getID()).getClass()
							.getSimpleName() + "(" + obj.getID()
					+ ") exist. Overwrite with "
					+ obj.getClass().getSimpleName()), false);
		}
		put(obj.getID(), obj);
	}

	public T getS(String id) {
		if (!containsKey(id)) {
			try {
				if (isEmpty()) {
					YConfig.error(
							new IllegalArgumentException(type + " (" + id
									+ ") not exist. Null will returned."),
							false);
					return null;
				}
				// The fallback is whichever value the hash iteration yields first, not the first
				// one inserted; with keys "a" and "b", getS("c") may return either.
				T fallback = values().iterator().next();
				YConfig.error(
						new IllegalArgumentException(type + " (" + id
								+ ") not exist. "
								+ fallback.getClass().getSimpleName() + " ("
								+ fallback.getID() + ") will returned"), false);
				return fallback;
			} catch (Exception e) {
				YConfig.error(
						new IllegalArgumentException("ID " + id + " not exist and code is corrupt."),
						true);
				return null;
			}
		}
		return get(id);
	}

	public T getRandom() {
		Object[] keys = keySet().toArray();
		return get(keys[NamesGenerator.getIntBetween(0, keys.length)]);
	}

	public void check(String id) {
		if (!containsKey(id)) {
			YConfig.error(
					new IllegalArgumentException("Check:" + type + " (" + id
							+ ") not exist."), true);
		}
	}

}
