/*
 * Supplies a media source factory on demand by passing the stored class and data source factory to
 * DefaultMediaSourceFactory.f each time get runs.
 */
package mediasource;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.google.common.base.Supplier;

public final class MediaSourceFactorySupplier implements Supplier {
    public final int variant;
    /**
     * Class handed to f along with the data source factory.
     */
    public final Class factoryClass;
    public final DataSource.Factory dataSourceFactory;

    public MediaSourceFactorySupplier(Class cls, DataSource.Factory factory, int i) {
        this.variant = i;
        this.factoryClass = cls;
        this.dataSourceFactory = factory;
    }

    @Override
    public final Object get() {
        // All three branches make the same call, so the variant value does not change the returned
        // factory.
        switch (this.variant) {
            case 0:
                return DefaultMediaSourceFactory.f(this.factoryClass, this.dataSourceFactory);
            case 1:
                return DefaultMediaSourceFactory.f(this.factoryClass, this.dataSourceFactory);
            default:
                return DefaultMediaSourceFactory.f(this.factoryClass, this.dataSourceFactory);
        }
    }
}
