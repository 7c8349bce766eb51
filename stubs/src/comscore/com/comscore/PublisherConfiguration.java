// Stand-in for the Comscore Analytics SDK (not served): a publisher's configuration and its builder.
// Called members only.
package com.comscore;

/**
 * secureTransmission and httpRedirectCaching ignore their flags here, whereas Comscore's builder
 * stores both settings.
 */
public class PublisherConfiguration {
    private final String publisherId;

    private PublisherConfiguration(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public static class Builder {
        private String publisherId;

        public Builder publisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public Builder secureTransmission(boolean secureTransmission) {
            return this;
        }

        public Builder httpRedirectCaching(boolean httpRedirectCaching) {
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration(publisherId);
        }
    }
}
