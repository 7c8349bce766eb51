// Stand-in for Cloud Firestore's collection reference (see FirebaseFirestore).
package com.google.firebase.firestore;

public class CollectionReference {

    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        // Joins the paths with no check, unlike Firestore, which throws on an empty path or one
        // that does not name a document.
        return new DocumentReference(path + "/" + documentPath);
    }

    @Override
    public String toString() {
        return "CollectionReference(" + path + ")";
    }
}
