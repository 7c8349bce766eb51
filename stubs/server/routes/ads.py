"""Routes of part "ads and tracking": the ad SDK's init config (banner/config/InitConfigConnectionManager
POSTs the device body to mobile/{profile}/advertisingsdk/init; string resource ads_init_config_url) and the
user-profile SDK's (userprofile/config/InitConfigConnectionManager, mobile/{profile}/userprofilesdk/init) and the
tracking SDK's (be/pellatix/tracking config/InitConfigConnectionManager, mobile/{profile}/trackingsdk/init; string
resource tracking_init_config_url). Each config comes from its data file (data/ads/init_config.json,
data/ads/userprofile_config.json, data/ads/tracking_config.json): the entry named by the profile, else "default".
The ad networks it enables are stand-ins in stubs/src that never fill an ad.
The opt-out ad server (nl/selsaren network.UrlBuilder, base http://127.0.0.1:8765/optout/): its ads endpoint
answers one ad per requested slot that data/ads/optout_ads.json names (looked up by the slot's id; a gambling ad
is left out when the request's rejections refuse gambling; other slots are not filled), its consent endpoint the flags the request's TCF string allows (basic
consent and id reading with a consent string under GDPR, never location), its event endpoint takes the event.
The in-house data id service that the user-profile config names (inHouseData.dmoiUrl, /dmoi): it answers the
configured API key with an id derived from the user and device ids of the query (the same ids give the same id)."""
import hashlib

import standin


def ad_init_config(req):
    configs = standin.data("ads/init_config")
    config = configs.get(req.params["profile"], configs["default"])
    return 200, {"initConfig": config}


def userprofile_init_config(req):
    configs = standin.data("ads/userprofile_config")
    config = configs.get(req.params["profile"], configs["default"])
    return 200, {"initConfig": config}


def tracking_init_config(req):
    configs = standin.data("ads/tracking_config")
    config = configs.get(req.params["profile"], configs["default"])
    return 200, {"initConfig": config}


def dmoi(req):
    config = standin.data("ads/userprofile_config")["default"]["inHouseData"]
    if req.headers.get("x-api-key") != config["dmoiApiKey"]:
        return 401, {"error": "unknown api key"}
    ids = "&".join("%s=%s" % item for item in sorted(req.query.items()))
    return 200, {"dmoi": "dmoi-" + hashlib.sha256(ids.encode()).hexdigest()[:20]}


def optout_ads(req):
    ads = standin.data("ads/optout_ads")
    body = req.json or {}
    refuse_gambling = bool((body.get("rejections") or {}).get("gambling"))
    answer = []
    for slot in body.get("slots") or []:
        ad = ads.get(slot.get("id"))
        if ad is None or (ad.get("containsGambling") and refuse_gambling):
            continue
        answer.append(dict(ad, id=slot["id"], adSlot=slot["id"]))
    return 200, answer


def optout_consent(req):
    consented = req.query.get("gdpr") == "0" or bool(req.query.get("gdpr_consent"))
    return 200, {"idReadAllowed": consented, "basicConsent": consented, "gpsAllowed": False}


def optout_event(req):
    return 200, {}


ROUTES = [
    ("POST", "/optout/ads", optout_ads),
    ("GET", "/optout/consent", optout_consent),
    ("GET", "/optout/event", optout_event),
    ("GET", "/dmoi", dmoi),
    ("POST", "/mobile/{profile}/advertisingsdk/init", ad_init_config),
    ("POST", "/mobile/{profile}/userprofilesdk/init", userprofile_init_config),
    ("POST", "/mobile/{profile}/trackingsdk/init", tracking_init_config),
]
