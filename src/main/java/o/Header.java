/*
 * Immutable pair of strings, equal only when both name and value match, compared null-safely with
 * TextUtils.equals. hashCode mixes the two string hashes with multiplier 31, so equal headers hash
 * alike.
 */
package o;

import android.text.TextUtils;

/**
 * Name/value pair.
 */
public final class Header {
	private final String name;
	private final String value;
	
	public Header(String name, String value) {
		this.name = name;
		this.value = value;
	}
	public final String getName(){
		return name;
	}
	public final String getValue(){
		return value;
	}
	@Override public boolean equals(Object other) {
		if (this == other) return true;
		if (other == null || getClass() != other.getClass()) return false;
		Header that = (Header) other;
		return TextUtils.equals(name, that.name) && TextUtils.equals(value, that.value);
	}
	@Override public int hashCode() {
		int result = name.hashCode();
		result = 31 * result + value.hashCode();
		return result;
	}
	@Override public String toString() {
		return "Header[" + "name=" + name + "," + "value=" + value + "]";
	}
}
