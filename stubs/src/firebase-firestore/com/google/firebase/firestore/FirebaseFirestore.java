// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry here serves.
// There is no Firestore backend: a document listener is registered and never hears a snapshot, so the
// tablet edition's draft preview (repositories/edition/DraftEditionRepositoryImpl) stays without a value.
package com.google.firebase.firestore;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
