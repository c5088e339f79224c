/*
 * Five named int constants, strictly rising from 2130903040 to 2130903049, with the five values in
 * between left unnamed.
 */
package app.res;

public final class ArrayRes
{
	public static final int ages = 2130903040;
	public static final int constellations = 2130903044;
	public static final int distances = 2130903045;
	public static final int profesions = 2130903048;
	public static final int sexs = 2130903049;
}
