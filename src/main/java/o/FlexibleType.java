/*
 * Abstract type that stores a lower and an upper bound, each passed with its name to
 * GuidelineReference.getActivityToken in the constructor. TargetApi, extraCallback, r_,
 * ClientTransaction and value all forward to whatever getDelegate returns. Subclasses choose the
 * delegate and the render output, while toString casts this to putBinder and hands it to
 * setStatusBarBackground.onNavigationEvent_2.
 */
package o;

import java.util.List;

public abstract class FlexibleType extends onPostExecute implements TypeDelegate
{
	private final CoreComponentFactory lowerBound;
	private final CoreComponentFactory upperBound;

	public FlexibleType(CoreComponentFactory lowerBound, CoreComponentFactory upperBound)
	{
		super(null);

		GuidelineReference.getActivityToken(lowerBound, "lowerBound");

		GuidelineReference.getActivityToken(upperBound, "upperBound");

		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
	}

	public final CoreComponentFactory getLowerBound()
	{
		return this.lowerBound;
	}

	public final CoreComponentFactory getUpperBound()
	{
		return this.upperBound;
	}

	@Override
	public checkMatchParent TargetApi()
	{
		return getDelegate().TargetApi();
	}

	@Override
	public ensureProcessorRunningLocked extraCallback()
	{
		return getDelegate().extraCallback();
	}

	@Override
	public List<isStopped> r_()
	{
		return getDelegate().r_();
	}

	@Override
	public boolean ClientTransaction()
	{
		return getDelegate().ClientTransaction();
	}

	@Override
	public AnimatorKt$addListener$3 value()
	{
		return getDelegate().value();
	}

	@Override
	public String toString()
	{
		// Throws ClassCastException for a subclass that is not a putBinder.
		return setStatusBarBackground.onNavigationEvent_2.TargetApi((putBinder) this);
	}

	public abstract CoreComponentFactory getDelegate();

	public abstract String render(setStatusBarBackground renderer, blocksInteractionBelow options);
}
