/*
 * Returns the captured float divided by 100 as a boxed Float on each call; 75f yields 0.75f.
 */
package detail;

import kotlin.jvm.functions.Function0;

public final class ScaledFloatSupplier implements Function0 {
  public final float $raw;

  public ScaledFloatSupplier(float raw) {
    this.$raw = raw;
  }

  @Override
  public final Object invoke() {
    return Float.valueOf($raw / 100);
  }
}
