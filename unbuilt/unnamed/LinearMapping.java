package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.math.ElementTypesAreNonnullByDefault;
import com.google.errorprone.annotations.concurrent.LazyInit;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@Beta
@GwtIncompatible
public abstract class LinearMapping {
  public static MappingBuilder through(double x1, double y1) {
    Checks.checkArgument(DoubleChecks.isFinite(x1) && DoubleChecks.isFinite(y1));
    return new MappingBuilder(x1, y1);
  }

  public static LinearMapping nan() {
    return NaNMapping.INSTANCE;
  }

  public static LinearMapping vertical(double x) {
    Checks.checkArgument(DoubleChecks.isFinite(x));
    return new VerticalMapping(x);
  }

  public static LinearMapping horizontal(double y) {
    Checks.checkArgument(DoubleChecks.isFinite(y));
    return new SlopeMapping(0, y);
  }

  public abstract LinearMapping inverse();

  public abstract boolean isVertical();

  public abstract boolean isHorizontal();

  public abstract double evaluate(double x);

  public abstract double getSlope();

  public static final class MappingBuilder {
    private final double firstX;
    private final double firstY;

    private MappingBuilder(double firstX, double firstY) {
      this.firstX = firstX;
      this.firstY = firstY;
    }

    public LinearMapping through(double x2, double y2) {
      Checks.checkArgument(DoubleChecks.isFinite(x2) && DoubleChecks.isFinite(y2));
      if (x2 == firstX) {
        Checks.checkArgument(y2 != firstY);
        return new VerticalMapping(firstX);
      } else {
        return withSlope((y2 - firstY) / (x2 - firstX));
      }
    }

    public LinearMapping withSlope(double slope) {
      Checks.checkArgument(!Double.isNaN(slope));
      if (DoubleChecks.isFinite(slope)) {
        double yIntercept = firstY - (slope * firstX);
        return new SlopeMapping(slope, yIntercept);
      } else {
        return new VerticalMapping(firstX);
      }
    }
  }

  public static final class NaNMapping extends LinearMapping {
    public static final LinearMapping.NaNMapping INSTANCE = new LinearMapping.NaNMapping();

    private NaNMapping() {}

    @Override
    public String toString() {
      return "NaN";
    }

    @Override
    public LinearMapping inverse() {
      return this;
    }

    @Override
    public boolean isVertical() {
      return false;
    }

    @Override
    public boolean isHorizontal() {
      return false;
    }

    @Override
    public double evaluate(double x) {
      return Double.NaN;
    }

    @Override
    public double getSlope() {
      return Double.NaN;
    }
  }

  public static final class VerticalMapping extends LinearMapping {
    public final double xCoordinate;
    @LazyInit @CheckForNull public LinearMapping inverseCache;

    public VerticalMapping(double xCoordinate) {
      this.xCoordinate = xCoordinate;
    }

    public VerticalMapping(double xCoordinate, LinearMapping inverse) {
      this.xCoordinate = xCoordinate;
      this.inverseCache = inverse;
    }

    private LinearMapping computeInverse() {
      return new LinearMapping.SlopeMapping(0, xCoordinate, this);
    }

    @Override
    public String toString() {
      return String.format("x = %g", xCoordinate);
    }

    @Override
    public LinearMapping inverse() {
      LinearMapping result = inverseCache;
      if (result == null) {
        inverseCache = result = computeInverse();
      }
      return result;
    }

    @Override
    public boolean isVertical() {
      return true;
    }

    @Override
    public boolean isHorizontal() {
      return false;
    }

    @Override
    public double evaluate(double x) {
      throw new IllegalStateException();
    }

    @Override
    public double getSlope() {
      throw new IllegalStateException();
    }
  }

  public static final class SlopeMapping extends LinearMapping {
    public final double slope;
    public final double intercept;
    @LazyInit @CheckForNull public LinearMapping inverseCache;

    public SlopeMapping(double slope, double intercept) {
      this.slope = slope;
      this.intercept = intercept;
    }

    public SlopeMapping(double slope, double intercept, LinearMapping inverse) {
      this.slope = slope;
      this.intercept = intercept;
      this.inverseCache = inverse;
    }

    private LinearMapping computeInverse() {
      if (slope != 0) {
        return new LinearMapping.SlopeMapping(
            1 / slope, (-1 * intercept) / slope, this);
      } else {
        return new LinearMapping.VerticalMapping(intercept, this);
      }
    }

    @Override
    public String toString() {
      return String.format("y = %g * x + %g", slope, intercept);
    }

    @Override
    public LinearMapping inverse() {
      LinearMapping result = inverseCache;
      if (result == null) {
        inverseCache = result = computeInverse();
      }
      return result;
    }

    @Override
    public boolean isVertical() {
      return false;
    }

    @Override
    public boolean isHorizontal() {
      return (this.slope == 0.0);
    }

    @Override
    public double evaluate(double x) {
      return (x * slope) + intercept;
    }

    @Override
    public double getSlope() {
      return slope;
    }
  }
}
