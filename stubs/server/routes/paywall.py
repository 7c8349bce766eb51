"""Stand-in for the paywall decision service (the Temptation SDK posts to <temptation_url_prod>resolve).

Every reader counts as not subscribed: a premium article (publication.isPremium in data/content/articles.json),
a premium podcast episode (contentAccessCategory PAYWALL in data/media/podcasts.json), a publication of a premium
game (premium in data/media/games_destination.json) and every edition answer with the subscription paywall and
reducedContent; free articles, episodes, game publications and sections (the home feed) answer with no paywall.
"""
import standin

PAYWALL_PAGE = {
    "position": "none",
    "template": {"kind": "container", "views": [
        {"kind": "text", "text": "Lees verder met een abonnement"},
        {"kind": "text", "text": "Neem een abonnement",
         "action": {"type": "startSubscription", "url": "http://127.0.0.1:8765/abonnement"}},
        {"kind": "text", "text": "Al abonnee? Log in", "action": {"type": "login"}},
    ]},
}


def _is_locked(content_type, content_id):
    if content_type == "article":
        article = standin.data("content/articles").get(content_id or "", {})
        return bool(article.get("publication", {}).get("isPremium"))
    if content_type == "podcast":
        episodes = standin.data("media/podcasts")["episodes"]
        episode = next((e for e in episodes if e["id"] == content_id), {})
        return episode.get("contentAccessCategory") == "PAYWALL"
    if content_type == "game_publication":
        return any(g["premium"] for g in standin.data("media/games_destination")["games"]
                   for v in g["variants"] for p in v["publications"] if p["publicationId"] == content_id)
    return content_type == "edition"


def resolve(req):
    body = req.json or {}
    content = [body.get("contentType"), body.get("contentId")]
    # Only a test's own call unlocks content (routes/paywall_unlock.py).
    unlocked = standin.state.get("paywall_unlocked", [])
    locked = _is_locked(*content) and content not in unlocked and [content[0], None] not in unlocked
    return 200, {"reducedContent": locked, "payWalls": [PAYWALL_PAGE] if locked else []}


ROUTES = [("POST", "/temptation/resolve", resolve)]
