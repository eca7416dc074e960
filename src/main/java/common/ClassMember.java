/*
 * Stores an owner class, label and id, and prints itself as label:id, so label "x" with id 3 gives
 * "x:3".
 */
package common;

class ClassMember implements Member2
{
	Class owner;
	String label;
	int id;

	ClassMember(Class owner, String label, int id)
	{
		this.owner = owner;
		this.label = label;
		this.id = id;
	}

	public String getLabel()
	{
		return this.label;
	}

	public int getId()
	{
		return this.id;
	}

	public String toString()
	{
		return getLabel() + ":" + getId();
	}
}
