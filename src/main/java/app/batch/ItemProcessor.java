/*
 * Maps a list of items to a result list; may throw IOException.
 */
package app.batch;

import java.io.IOException;
import java.util.List;

public interface ItemProcessor {

    List process(List items) throws IOException;
}
