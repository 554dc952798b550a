package app.bestseller.ui;

import net.sytador.common.shopping.move.bestseller.MoveBestSellerFragment;

/**
 * The fragment component is cast to this to set the move best-seller fragment's injected fields.
 */
public interface BestSellerUiComponent {
    void injectMoveBestSellerFragment(MoveBestSellerFragment fragment);
}
