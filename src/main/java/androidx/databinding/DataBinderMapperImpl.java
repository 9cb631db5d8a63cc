package androidx.databinding;

/**
 * The app's entry mapper that DataBindingUtil loads: it hands layouts to the app's own mapper,
 * as the data binding compiler writes it for an app module.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new net.jalvinex.wansviewplus.DataBinderMapperImpl());
    }
}
