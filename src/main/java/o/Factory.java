package o;

public interface Factory<T extends FactoryProduct> {

		/**
		 * Builds a product of type T from the given input.
		 */
		T create(FactoryInput widget);

}
