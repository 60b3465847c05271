// Part of the stand-in backend (see StubServer): file uploads.
package server;

import java.util.ArrayList;
import java.util.List;

/** Stores each uploaded file under a new name (served under /images/) and answers the names. */
class Uploads extends Area {

    Uploads(StubServer s) {
        super(s);
        StubServer.Handler upload = r -> {
            if (r.files.isEmpty()) throw fail("没有文件");
            List<String> names = new ArrayList<>();
            for (Req.Upload f : r.files) {
                String orig = f.fileName.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
                String name = state.nextId() + "_" + (orig.isEmpty() ? "file" : orig);
                state.files.put(name, f.bytes);
                names.add(name);
            }
            return names;
        };
        on("fileupload/newFile/uploadImages", upload);
        on("interact/file/uploadImages", upload);
    }
}
