"""Routes of part "ads and tracking": the ad SDK's init config (banner/config/InitConfigConnectionManager
POSTs the device body to mobile/{profile}/advertisingsdk/init; string resource ads_init_config_url) and the
user-profile SDK's (userprofile/config/InitConfigConnectionManager, mobile/{profile}/userprofilesdk/init).
Each config comes from its data file (data/ads/init_config.json, data/ads/userprofile_config.json): the entry
named by the profile, else "default".
The ad networks it enables are stand-ins in stubs/src that never fill an ad."""
import standin


def ad_init_config(req):
    configs = standin.data("ads/init_config")
    config = configs.get(req.params["profile"], configs["default"])
    return 200, {"initConfig": config}


def userprofile_init_config(req):
    configs = standin.data("ads/userprofile_config")
    config = configs.get(req.params["profile"], configs["default"])
    return 200, {"initConfig": config}


ROUTES = [
    ("POST", "/mobile/{profile}/advertisingsdk/init", ad_init_config),
    ("POST", "/mobile/{profile}/userprofilesdk/init", userprofile_init_config),
]
