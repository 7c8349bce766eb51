// Stand-in for Cloud Firestore's document reference (see FirebaseFirestore): a listener is kept
// until removed and never called, as no backend answers.
package com.google.firebase.firestore;

public class DocumentReference {

    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return () -> { };
    }

    @Override
    public String toString() {
        return "DocumentReference(" + path + ")";
    }
}
