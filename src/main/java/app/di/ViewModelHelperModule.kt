/*
 * Lets screens obtain keyed view models through ViewModelProvider. Each creator method captures a
 * view model's own factory and returns a function from a key to a ViewModelProvider.Factory. When
 * the provider later calls create with the requested class, the matching factory forwards the key
 * to the wrapped factory. Module and search keys may be null, while the other three require a
 * string. Asking any of these factories for a class other than its own throws.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.sytador.common.main.velravex.VelraVexViewModel
import net.sytador.common.module.viewmodel.ModuleViewModel
import net.sytador.common.searchresult.CategoryViewModel
import net.sytador.common.searchresult.SearchViewModel
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorSearchViewModel

// Each creator maps a key to a provider factory that builds only its own view model.
internal class ViewModelHelperModule {

    /**
     * Each call of the returned lambda makes a new provider factory, and all of those share the
     * one wrapped factory passed in here.
     */
    fun velraVexVMCreator(
            factory: VelraVexViewModel.Factory
    ): (String) -> VelraVexViewModelProviderFactory {
        return { key -> VelraVexViewModelProviderFactory(factory, key) }
    }

    /**
     * A null key is accepted and passed unchanged to ModuleViewModel.ViewModelFactory.create.
     */
    fun moduleVMCreator(
            factory: ModuleViewModel.ViewModelFactory
    ): (String?) -> ModuleViewModelProviderFactory {
        return { key -> ModuleViewModelProviderFactory(factory, key) }
    }


    fun searchVMCreator(
            factory: SearchViewModel.SearchViewModelFactory
    ): (String?) -> SearchViewModelProviderFactory {
        return { key -> SearchViewModelProviderFactory(factory, key) }
    }


    fun welteNorSearchVMCreator(
            factory: WelteNorSearchViewModel.Factory
    ): (String) -> WelteNorSearchViewModelProviderFactory {
        return { key -> WelteNorSearchViewModelProviderFactory(factory, key) }
    }


    fun categoryVMCreator(
            factory: CategoryViewModel.ViewModelFactory
    ): (String) -> CategoryViewModelProviderFactory {
        return { key -> CategoryViewModelProviderFactory(factory, key) }
    }



    /**
     * Any class but VelraVexViewModel is rejected with a RuntimeException, so a mismatched
     * request fails at creation instead of returning the wrong type.
     */
    class VelraVexViewModelProviderFactory(
            private val factory: VelraVexViewModel.Factory,
            private val key: String
    ) : ViewModelProvider.Factory {

        /**
         * The when compares classes by equality, so even a subclass of VelraVexViewModel falls to
         * the else branch and throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return when (modelClass) {
                VelraVexViewModel::class.java -> {
                    // The unchecked cast holds because modelClass was just matched to
                    // VelraVexViewModel.
                    factory.create(key) as T
                }
                else -> throw RuntimeException("wrong ViewModel")
            }
        }
    }


    class ModuleViewModelProviderFactory(
            private val factory: ModuleViewModel.ViewModelFactory,
            private val key: String?
    ) : ViewModelProvider.Factory {

        /**
         * Uses the same exact-class check as the VelraVex factory. The key, possibly null, is
         * forwarded with no check of its own.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return when (modelClass) {
                ModuleViewModel::class.java -> {
                    factory.create(key) as T
                }
                else -> throw RuntimeException("wrong ViewModel")
            }
        }
    }


    class SearchViewModelProviderFactory(
            private val factory: SearchViewModel.SearchViewModelFactory,
            private val key: String?
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return when {
                // This guard-style when with == behaves like the subject form used by the other
                // factories: only the exact class matches.
                modelClass == SearchViewModel::class.java -> {
                    factory.create(key)
                            as T
                }
                else -> throw RuntimeException("wrong ViewModel")
            }
        }
    }


    class WelteNorSearchViewModelProviderFactory(
            private val factory: WelteNorSearchViewModel.Factory,
            private val key: String
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return when {
                // Only WelteNorSearchViewModel itself is accepted. The non-null key captured by
                // the creator is handed straight to the wrapped factory.
                modelClass == WelteNorSearchViewModel::class.java -> {
                    factory.create(key)
                            as T
                }
                else -> throw RuntimeException("wrong ViewModel")
            }
        }
    }



    class CategoryViewModelProviderFactory(
            private val factory: CategoryViewModel.ViewModelFactory,
            private val key: String
    ) : ViewModelProvider.Factory {

        /**
         * Only CategoryViewModel itself is created, and the key is forwarded exactly as given.
         * Each create call asks the wrapped factory again, so reuse of the instance is left to
         * ViewModelProvider.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return when (modelClass) {
                CategoryViewModel::class.java -> {
                    factory.create(key) as T
                }
                else -> throw RuntimeException("wrong ViewModel")
            }
        }
    }
}
