package elritix.infrastructure.math;

import java.io.Serializable;

public class RandomRange implements Serializable {
	private static final long serialVersionUID = 1L;

	private int minimum;
	private int maximum;

	public RandomRange(int constant) {
		minimum = constant;
		maximum = constant;
	}

	public RandomRange(int minimum, int maximum) {
		if (minimum > maximum)
			throw new ArithmeticException("Minimum value has to be smaller than the maximum (" + minimum + "<=" + maximum + ")");
		this.minimum = minimum;
		this.maximum = maximum;
	}

	public int min() {
		return this.minimum;
	}

	public void min(int value) {
		this.minimum = value;
	}

	public int max() {
		return this.maximum;
	}

	public void max(int value) {
		this.maximum = value;
	}

	/** Get a random value between minimum and maximum */
	public int next() {
		return (minimum == maximum) ? maximum : (minimum + RandomGenerator.next(maximum - minimum));
	}

	/** true if minimum is smaller than maximum, otherwise false */
	public boolean isRandomized() {
		return minimum < maximum;
	}

	/** collapse the range to a constant, calculated 'next' value */
	public void freeze() {
		int frozenValue = this.next();
		this.minimum = frozenValue;
		this.maximum = frozenValue;
	}

	/** freeze() wrapper, that also returns the frozen value */
	public int frozen() {
		this.freeze();
		return this.next();
	}
}
