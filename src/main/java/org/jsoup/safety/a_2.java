/*
 * Wraps one of four Safelist methods as a java.util.Function, chosen by the kind given at
 * construction; kind 2 takes a Safelist.AttributeKey and every other kind takes a
 * Safelist.TagName.
 */
package org.jsoup.safety;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class a_2
implements Function	 {
	public final int kind;

	public a_2(int kind) {
		this.kind = kind;
	}

	@Override
	public Function andThen(Function after) {
		int n = this.kind;
		return Function$_CC.$default$andThen(this, after);
	}

	@Override
	public final Object apply(Object object) {
		// Any kind other than 0, 1 or 2 goes to Safelist.c, and an argument that does not match
		// the cast for the chosen kind throws ClassCastException.
		switch (this.kind) {
			case 0: {
				return Safelist.a((Safelist.TagName)object);
			}
			case 1: {
				return Safelist.d((Safelist.TagName)object);
			}
			case 2: {
				return Safelist.b((Safelist.AttributeKey)object);
			}
		}
		return Safelist.c((Safelist.TagName)object);
	}

	public Function compose(Function before) {
		int n = this.kind;
		return Function$_CC.$default$compose(this, before);
	}
}
