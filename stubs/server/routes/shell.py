"""Routes of part "edition shell and start": push categories and subscriptions (BffPushNotificationApi),
push-token registration (UpdatePushTokenApi), remote config and the app's navigation tabs."""
import standin


def _subscriptions(token):
    return standin.state.setdefault("subscriptions", {}).setdefault(token, {})


def push_subscriptions(req):
    """GET pushcategory/v3/subscriptions/{deviceToken}?context=: the categories shown in that context
    (a category without "contexts" shows everywhere), each with this device's stored subscription, else
    its default (subscribed by default in onboarding when enabledDuringOnboarding)."""
    context = req.query.get("context")
    stored = _subscriptions(req.params["deviceToken"])
    sections = []
    for section in standin.data("push_categories")["sections"]:
        categories = []
        for c in section["categories"]:
            if context and c.get("contexts") and context not in c["contexts"]:
                continue
            default = c.get("enabledDuringOnboarding", False) if context == "onboarding" else c.get("subscribed", False)
            item = {k: v for k, v in c.items() if k != "contexts"}
            item["subscribed"] = stored.get(c["id"], default)
            categories.append(item)
        if categories:
            sections.append({"title": section.get("title"), "categories": categories})
    return 200, sections


def _known_ids():
    return {c["id"] for s in standin.data("push_categories")["sections"] for c in s["categories"]}


def replace_subscriptions(req):
    """PUT pushcategory/v2/subscriptions/{deviceToken}: the body is the full set; unknown ids are refused."""
    changes = req.json or []
    if any(ch.get("id") not in _known_ids() for ch in changes):
        return 400, {"error": "unknown category"}
    stored = _subscriptions(req.params["deviceToken"])
    stored.clear()
    stored.update({ch["id"]: bool(ch.get("subscribed")) for ch in changes})
    standin.save_state()
    return 204, None


def update_subscriptions(req):
    """PATCH pushcategory/v3/subscriptions/{deviceToken}: only the listed categories change."""
    changes = req.json or []
    if any(ch.get("id") not in _known_ids() for ch in changes):
        return 400, {"error": "unknown category"}
    _subscriptions(req.params["deviceToken"]).update({ch["id"]: bool(ch.get("subscribed")) for ch in changes})
    standin.save_state()
    return 204, None


def register_token(req):
    """POST register/updatetoken: stores the device's push token (old token moves its subscriptions)."""
    body = req.json or {}
    token = body.get("token") or body.get("newToken") or req.query.get("token")
    if not token:
        return 400, {"error": "no token"}
    old = body.get("oldToken")
    subs = standin.state.setdefault("subscriptions", {})
    if old and old in subs:
        subs[token] = subs.pop(old)
    standin.state.setdefault("tokens", {})[token] = body
    standin.save_state()
    return 200, {"token": token, "registered": True}


def remote_config(req):
    """GET config/v1/remote-config[?keys=a,b][&prefix=p]: the remote-config values, filtered by key."""
    values = standin.data("remote_config")
    keys = req.query.get("keys")
    if keys:
        wanted = set(keys.split(","))
        values = {k: v for k, v in values.items() if k in wanted}
    prefix = req.query.get("prefix")
    if prefix:
        values = {k: v for k, v in values.items() if k.startswith(prefix)}
    return 200, {"entries": values, "state": "UPDATE" if values else "NO_TEMPLATE"}


def navigation(req):
    """GET config/v1/navigation[?brand=]: the bottom-bar tabs, in order, for the brand (default volkskrant)."""
    brand = (req.query.get("brand") or "volkskrant").lower()
    tabs = [t for t in standin.data("navigation")["tabs"] if brand in t.get("brands", [brand])]
    return 200, {"brand": brand, "items": [{k: v for k, v in t.items() if k != "brands"} for t in tabs]}


def embedded_content_patterns(req):
    """GET embedded-content/v1/patterns: the URL patterns (regular expressions) of embedded web content
    and of the brand's own pages, optionally only those containing ?contains=TEXT."""
    data = standin.data("embedded_content_patterns")
    needle = req.query.get("contains")
    if needle:
        data = {k: [p for p in v if needle in p] for k, v in data.items()}
    return 200, data


def health(req):
    return 200, {"ok": True, "routes": len(standin.ROUTES)}


ROUTES = [
    ("GET", "/pushcategory/v3/subscriptions/{deviceToken}", push_subscriptions),
    ("PUT", "/pushcategory/v2/subscriptions/{deviceToken}", replace_subscriptions),
    ("PATCH", "/pushcategory/v3/subscriptions/{deviceToken}", update_subscriptions),
    ("POST", "/register/updatetoken", register_token),
    ("GET", "/config/v1/remote-config", remote_config),
    ("GET", "/config/v1/navigation", navigation),
    ("GET", "/embedded-content/v1/patterns", embedded_content_patterns),
    ("GET", "/health", health),
]
