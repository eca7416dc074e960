package androidx.databinding;

/**
 * Generated app mapper: joins the mappers of the modules that have data-binding layouts (campaigns, live,
 * ultrarate); each brings the base-adapters mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.belsarel.DataBinderMapperImpl");
        addMapper("com.belsarel.campaigns.DataBinderMapperImpl");
        addMapper("com.belsarel.live.DataBinderMapperImpl");
        addMapper("com.belsarel.ultrarate.DataBinderMapperImpl");
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
