package androidx.databinding;

/**
 * The app's binder mapper that DataBindingUtil creates: the app module's mapper and, through it,
 * those of its libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zentevo.hiwill.DataBinderMapperImpl());
    }
}
