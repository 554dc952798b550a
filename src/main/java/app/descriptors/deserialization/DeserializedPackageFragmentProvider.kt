/*
 * Provides package fragments by reading serialized package streams through the finder. The init
 * block builds one DeserializationComponents from the constructor arguments plus fixed defaults
 * and hands it to the base class with setComponents. Later, loadPackageFragment looks up the
 * stream for a package name and turns it into a fragment. The provider passes itself both into
 * ClassResolverHolder and as the fragment provider, so the components refer back to this same
 * instance.
 */
package app.descriptors.deserialization

import descriptors.FilterInterface
import descriptors.ImageRequest
import platform.AdditionalClassPartsProvider
import platform.PlatformDependentDeclarationFilter
import checker.BehaviorType
import functions.BuiltInsLoader
import contracts.ContractDeserializer
import app.lock.StorageManager
import app.transfer.PackageFinder
import app.metadata.mapper.BeautyFragment1Component
import app.metadata.mapper.ClassDataFinder
import app.metadata.mapper.ClassResolverHolder
import app.metadata.mapper.DeserializationComponents
import app.metadata.mapper.DownloadSectionColors
import app.metadata.mapper.ExtraProviderFactory
import app.metadata.mapper.FeatureFlags
import app.metadata.mapper.PackageFragmentProviderBase
import app.metadata.mapper.ResultProvider
import app.metadata.mapper.SupertypeLoaderFactory
import builtins.BuiltInsProvider
import builtins.DeserializedPackageFragmentFactory
import sam.resolver.SamConversionResolver
import names.FqName

class DeserializedPackageFragmentProvider(
        storageManager: StorageManager,
        finder: PackageFinder,
        moduleDescriptor: ImageRequest,
        notFoundClasses: FilterInterface,
        additionalClassPartsProvider: AdditionalClassPartsProvider,
        platformDependentDeclarationFilter: PlatformDependentDeclarationFilter,
        deserializationConfiguration: FeatureFlags,
        kotlinTypeChecker: BehaviorType,
        samConversionResolver: SamConversionResolver
) : PackageFragmentProviderBase(storageManager, finder, moduleDescriptor) {


    companion object {}


    init {
        // Receives this provider while its init block is still running, before setComponents has
        // been called.
        val classResolverHolder = ClassResolverHolder(this)
        // The same settings object feeds both the class data finder and the class filter passed
        // further down.
        val builtInsSettings = BuiltInsProvider.SETTINGS
        val classDataFinder = ClassDataFinder(moduleDescriptor, notFoundClasses, builtInsSettings)
        // The arguments are positional, so their order must match the DeserializationComponents
        // constructor. The components are set here, during construction, so they are in place
        // before any loadPackageFragment call.
        setComponents(DeserializationComponents(
                storageManager,
                moduleDescriptor,
                deserializationConfiguration,
                classResolverHolder,
                classDataFinder,
                this,
                ResultProvider.NullResultProvider,
                BeautyFragment1Component.DO_NOTHING,
                ContractDeserializer.Default,
                SupertypeLoaderFactory.Default,
                listOf(
                        BuiltInsLoader(storageManager, moduleDescriptor),
                        BadgeConfiguration(storageManager, moduleDescriptor)
                ),
                notFoundClasses,
                ExtraProviderFactory.create(),
                additionalClassPartsProvider,
                platformDependentDeclarationFilter,
                builtInsSettings.getClassFilter(),
                kotlinTypeChecker,
                samConversionResolver
        ))
    }

    /**
     * Returns null when the finder has no stream for fqName; otherwise each call builds a new
     * fragment from the stream.
     */
    override fun loadPackageFragment(fqName: FqName): DownloadSectionColors? {
        val stream = finder.findStream(fqName)
        return if (stream != null) DeserializedPackageFragmentFactory.create(fqName, storageManager, moduleDescriptor, stream, false) else null
    }


}
