/*
 * Builder that collects options through chained with calls and then produces a Product.
 */
package common;

public interface ConstraintBuilder
extends Component {
    public Product build();

    public ConstraintBuilder with(Option option);
}
