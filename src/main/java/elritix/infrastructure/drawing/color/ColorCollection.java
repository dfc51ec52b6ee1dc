/*
 * Stores Colors by name in a HashMap; the Map constructor converts each java.awt.Color value to a
 * fixed Color, and lookups of absent names return null.
 */
package elritix.infrastructure.drawing.color;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ColorCollection implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private Map colors = new HashMap();

	public ColorCollection()
	{
		
	}

	public ColorCollection(Map colors)
	{
		for (Map.Entry<String, java.awt.Color> c : ((Map<String, java.awt.Color>) colors).entrySet())
		{
			this.colors.put(c.getKey(), new Color(c.getValue()));
		}
	}

	public Color getColor(String name)
	{
		return (Color) this.colors.get(name);
	}

	public void setColor(String name, Color c)
	{
		this.colors.put(name, c);
	}
}
