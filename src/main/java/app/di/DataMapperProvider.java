package app.di;

import mapper.DataMapper;
import weltenor.repository.MyMainRemoteDataSource;

public abstract class DataMapperProvider implements A5.d_2 {
    /**
     * Returns MyMainModule's repository for the remote source, typed as DataMapper.
     */
    public static DataMapper provideDataMapper(MyMainRemoteDataSource remoteStore) {
        return (DataMapper) A5.c_2.c(MyMainModule.INSTANCE.provideMyMainRepository(remoteStore));
    }
}
