// Stand-in for Cloud Firestore's document snapshot (see FirebaseFirestore).
package com.google.firebase.firestore;

import androidx.annotation.Nullable;
import java.util.Map;

public class DocumentSnapshot {

    @Nullable
    public Map<String, Object> getData() {
        return null;
    }
}
