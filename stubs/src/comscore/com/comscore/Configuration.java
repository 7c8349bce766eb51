// Stand-in for the Comscore Analytics SDK (not served): the configuration that publishers and persistent
// labels are added to. Called members only.
package com.comscore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Configuration {
    private final List<PublisherConfiguration> clients = new ArrayList<>();
    private final Map<String, String> persistentLabels = new HashMap<>();

    public synchronized void addClient(PublisherConfiguration publisherConfiguration) {
        clients.add(publisherConfiguration);
    }

    public synchronized void setPersistentLabel(String name, String value) {
        persistentLabels.put(name, value);
    }
}
