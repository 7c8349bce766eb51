"""Routes of part "media SDK": the media SDK's (amalia) podcast, video, text-to-speech and audio-config APIs,
on the mcWorld, advertising, tts and audio-config hosts (strings_media.xml names 127.0.0.1:8765 for each). Data:
data/media/podcasts.json (shows, episodes, playlists, clips), data/media/videos.json (video productions). Audio is a short generated WAV of silence
per episode; image and audio addresses are made absolute on the host the request came to.
The games destination's BFF (/api/games/v1/..., host amalia_host_games_bff): home lists, bundles, game details and
publications made from data/media/games_destination.json, in the BFF's envelope; logs are kept in the server's state."""
import io
import struct
import standin


def _podcasts():
    return standin.data("media/podcasts")


def _base(req):
    return "http://" + (req.headers.get("Host") or "127.0.0.1:8765")


def _image(img, req):
    if not img:
        return None
    img = dict(img)
    if img.get("baseUrl", "").startswith("/"):
        img["baseUrl"] = _base(req) + img["baseUrl"]
    return img


def _show(show_id, req):
    for s in _podcasts()["shows"]:
        if s["id"] == show_id:
            s = dict(s)
            s["image"] = _image(s.get("image"), req)
            return s
    return None


def _episode(e, req):
    """One episode as AmaliaAudioItemResponse's podcastEpisode: the show filled in, the audio on this host."""
    out = {k: v for k, v in e.items() if k != "show"}
    out["audioUrl"] = _base(req) + "/media/audio/" + e["id"] + ".wav"
    out["show"] = _show(e["show"], req)
    out["type"] = "podcast_episode"
    out["urn"] = "urn:episode:" + e["id"]
    return out


def _item(e, req):
    return {"podcastEpisode": _episode(e, req),
            "shareInfo": {"url": _base(req) + "/podcast/" + e["id"], "title": e["title"]}}


def _find_episode(episode_id):
    return next((e for e in _podcasts()["episodes"] if e["id"] == episode_id), None)


def episode(req):
    """GET /v3/podcast/podcast_episodes/{id}: one episode by id."""
    e = _find_episode(req.params["id"])
    if e is None:
        return 404, {"error": "no episode", "id": req.params["id"]}
    return 200, _item(e, req)


def next_in_show(req):
    """GET /v3/podcast/podcast_episodes/{id}/next_in_show: the episodes of the same show after this one."""
    e = _find_episode(req.params["id"])
    if e is None:
        return 404, {"error": "no episode", "id": req.params["id"]}
    same = [x for x in _podcasts()["episodes"] if x["show"] == e["show"]]
    after = same[same.index(e) + 1:]
    return 200, {"podcastEpisodes": [_item(x, req) for x in after]}


def next_in_playlist(req):
    """GET /v3/podcast/podcast_episodes/{id}/next_in_playlist/{playlistId}: the playlist's episodes after this one."""
    pl = next((p for p in _podcasts()["playlists"] if p["id"] == req.params["playlistId"]), None)
    if pl is None or req.params["id"] not in pl["episodes"]:
        return 404, {"error": "not in playlist"}
    ids = pl["episodes"][pl["episodes"].index(req.params["id"]) + 1:]
    return 200, {"podcastEpisodes": [_item(_find_episode(i), req) for i in ids]}


def playlist(req):
    """GET /v3/podcast/{id}: a playlist by its public id, with its episodes."""
    pl = next((p for p in _podcasts()["playlists"] if p["id"] == req.params["id"]), None)
    if pl is None:
        return 404, {"error": "no playlist", "id": req.params["id"]}
    episodes = [_item(_find_episode(i), req) for i in pl["episodes"]]
    return 200, {"id": pl["id"], "title": pl["title"], "description": pl["description"],
                 "image": _image(pl["image"], req), "numberOfClips": len(episodes), "episodes": episodes}


def clip(req):
    """GET /api/v2/clips/{id}: an article's text-to-speech clip."""
    c = next((c for c in _podcasts()["clips"] if c["id"] == req.params["id"]), None)
    if c is None:
        return 404, {"error": "no clip", "id": req.params["id"]}
    out = dict(c)
    out["audioUrl"] = _base(req) + "/media/audio/" + c["id"] + ".wav"
    return 200, {"clip": out}


def audio_settings(req):
    """GET /api/v1/settings: the audio config; no premium decoration."""
    return 200, {}


def _wav(seconds=2, rate=8000):
    frames = b"\x00\x00" * (rate * seconds)
    buf = io.BytesIO()
    buf.write(b"RIFF" + struct.pack("<I", 36 + len(frames)) + b"WAVE")
    buf.write(b"fmt " + struct.pack("<IHHIIHH", 16, 1, 1, rate, rate * 2, 2, 16))
    buf.write(b"data" + struct.pack("<I", len(frames)) + frames)
    return buf.getvalue()


def audio(req):
    """GET /media/audio/{file}: the episode's or clip's audio, two seconds of silence (WAV)."""
    name = req.params["file"].rsplit(".", 1)[0]
    if _find_episode(name) is None and not any(c["id"] == name for c in _podcasts()["clips"]):
        return 404, {"error": "no audio", "id": name}
    return 200, _wav()


def _videos():
    return standin.data("media/videos")["videos"]


def _production(v, req):
    """One video production as the embed API gives it: image and stream addresses on this host."""
    out = dict(v)
    out["image"] = _image(v.get("image"), req)
    out["shareUrl"] = _base(req) + v["shareUrl"]
    out["streams"] = [dict(st, url=_base(req) + st["url"]) for st in v["streams"]]
    return out


def video_embed(req):
    """GET /v1/embed/video/{id}: one video production by id."""
    v = next((v for v in _videos() if v["id"] == req.params["id"]), None)
    if v is None:
        return 404, {"error": "no video", "id": req.params["id"]}
    return 200, _production(v, req)


def video_recommendations(req):
    """GET /v1/embed/video/{id}/recommendations: the other videos."""
    return 200, {"recommendationId": "stand-in",
                 "videos": [_production(v, req) for v in _videos() if v["id"] != req.params["id"]]}


def video_ad_tag(req):
    """POST /video/{brand}: the video ad tag; there is no ad."""
    return 404, {"error": "no ad"}


def video_ad_settings(req):
    """POST /video/settings/{brand}: the brand's video ad settings (data/media/ad_settings.json), which the
    video and game players' ads loaders read (maxRedirects, loadVideoTimeout); 404 for a brand without."""
    settings = standin.data("media/ad_settings").get(req.params["brand"])
    if settings is None:
        return 404, {"error": "no ad settings", "brand": req.params["brand"]}
    return 200, {"settings": settings}


def video(req):
    """GET /media/video/{file}: a video's stream, two seconds of silence (WAV, no picture)."""
    name = req.params["file"].rsplit(".", 1)[0]
    if not any(v["id"] == name for v in _videos()):
        return 404, {"error": "no video", "id": name}
    return 200, _wav()


def image(req):
    """GET /media/image/{file}: a show's or playlist's cover art, a plain grey square (PNG)."""
    return 200, standin.png(16, 16, (0x80, 0x80, 0x80))



def _games(req):
    """The games of data/media/games.json, their page and image addresses made absolute on this host."""
    out = []
    for g in standin.data("media/games")["games"]:
        g = dict(g)
        g["uri"] = _base(req) + g["uri"]
        g["thumbnail_img"] = {k: _base(req) + v for k, v in g["thumbnail_img"].items()}
        out.append(g)
    return out


def game(req):
    """GET /v1/games/{id}: one game of the MyChannels games API by id (any status; the SDK checks it)."""
    g = next((g for g in _games(req) if g["id"] == req.params["id"]), None)
    if g is None:
        return 404, {"error": "no game", "id": req.params["id"]}
    return 200, {"game": g}


def genre_games(req):
    """GET /v1/genres/{id}/games?limit=N: the games of a genre, oldest first, the last N of them."""
    games = [g for g in _games(req) if g["genre"]["id"] == req.params["id"]]
    limit = int(req.query.get("limit", len(games)) or len(games))
    return 200, {"games": games[-limit:] if limit else []}


def _gd():
    return standin.data("media/games_destination")


def _bff(status, result=None, message=None):
    """The games BFF's envelope (AmaliaBffResponse): success with a result, or an error with a message."""
    body = {"response": "success" if status < 400 else "error", "statusCode": status}
    if message is not None:
        body["message"] = message
    if result is not None:
        body["result"] = result
    return status, body


def _gd_image(path, alt, req):
    return {"src": _base(req) + path, "alt": alt}


def _gd_game(game_id):
    return next((g for g in _gd()["games"] if g["gameId"] == game_id), None)


def _gd_item(g, req):
    """A game as a list item (GameListItemDto)."""
    return {"gameId": g["gameId"], "title": g["title"], "subtitle": g["subtitle"],
            "icon": _gd_image(g["icon"], g["title"], req), "displayOptions": {"showPremiumLabel": g["premium"]}}


def _gd_items(game_ids, req):
    return [_gd_item(g, req) for g in map(_gd_game, game_ids) if g is not None]


def _gd_publication(publication_id):
    """The game, variant and publication of a publication id, or None."""
    for g in _gd()["games"]:
        for v in g["variants"]:
            for p in v["publications"]:
                if p["publicationId"] == publication_id:
                    return g, v, p
    return None


def _gd_brand(req):
    return req.headers.get("X-AmaliaBff-Brand")


def _gd_route(fn):
    """Every games BFF call names its brand (GamesDestinationBffBrandHeaderInterceptor); without it the BFF refuses."""
    def handler(req):
        if not _gd_brand(req):
            return _bff(400, message="missing X-AmaliaBff-Brand")
        return fn(req)
    return handler


def gd_featured(req):
    """GET /api/games/v1/destination/home/featured: the featured lists."""
    return _bff(200, {"featured": [{"title": f["title"], "items": _gd_items(f["games"], req), "tracking": {"slug": f["slug"]}}
                                   for f in _gd()["featured"]]})


def gd_playlists(req):
    """GET /api/games/v1/destination/home/playlists: the playlists."""
    return _bff(200, {"playlists": [{"title": p["title"], "items": _gd_items(p["games"], req), "tracking": {"slug": p["slug"]}}
                                    for p in _gd()["playlists"]]})


def gd_short_bundles(req):
    """GET /api/games/v1/destination/home/short-bundles: each bundle with its first few games, and whether it has more."""
    data = _gd()
    size = data["shortBundleSize"]
    return _bff(200, {"bundles": [{"playlistId": b["id"], "title": b["title"], "subtitle": b["subtitle"],
                                   "items": _gd_items(b["games"][:size], req), "containsMoreItems": len(b["games"]) > size,
                                   "tracking": {"slug": b["slug"]}} for b in data["bundles"]]})


def gd_bundle(req):
    """GET /api/games/v1/destination/home/bundles/{id}: one bundle with all its games."""
    b = next((b for b in _gd()["bundles"] if b["id"] == req.params["id"]), None)
    if b is None:
        return _bff(404, message="no bundle " + req.params["id"])
    return _bff(200, {"title": b["title"], "subtitle": b["subtitle"], "items": _gd_items(b["games"], req),
                      "tracking": {"slug": b["slug"]}})


def gd_recently_played_options(req):
    """GET /api/games/v1/destination/home/recentlyplayed/options: the games a recently played list may show."""
    return _bff(200, {"options": [{"gameId": g["gameId"], "title": g["title"], "subtitle": g["subtitle"],
                                   "icon": _gd_image(g["icon"], g["title"], req)} for g in _gd()["games"]]})


def gd_details(req):
    """GET /api/games/v1/destination/details/{id}: a game with its variants and their published publications."""
    g = _gd_game(req.params["id"])
    if g is None:
        return _bff(404, message="no game " + req.params["id"])
    variants = [{"variantId": v["variantId"], "name": v["name"],
                 "publications": [{"publicationId": p["publicationId"], "name": p["name"],
                                   "icon": _gd_image(g["icon"], p["name"], req), "largeIcon": _gd_image(g["icon"], p["name"], req),
                                   "displayOptions": {"showGameState": True, "completedGameStateText": "Opgelost",
                                                      "showPremiumLabel": g["premium"]}}
                                  for p in v["publications"] if p["status"] == "published"]}
                for v in g["variants"]]
    return _bff(200, {"gameId": g["gameId"], "gameUrn": "urn:game:" + g["gameId"],
                      "info": {"title": g["title"], "introduction": g["introduction"], "icon": _gd_image(g["icon"], g["title"], req)},
                      "displayOptions": {"selectedGameVariantIndex": 0, "isPushNotificationsSupported": False},
                      "variants": variants})


def gd_publication(req):
    """GET /api/games/v1/publication/{id}: a publication to play; an expired one is gone (410, with the dialog to show)."""
    found = _gd_publication(req.params["id"])
    if found is None:
        return _bff(404, message="no publication " + req.params["id"])
    g, v, p = found
    if p["status"] != "published":
        return _bff(410, {"dialog": _gd()["goneDialog"]}, message="publication gone")
    return _bff(200, {
        "info": {"publicationId": p["publicationId"], "gameVariantId": v["variantId"], "gameId": g["gameId"],
                 "title": g["title"] + " " + p["name"], "icon": _gd_image(g["icon"], g["title"], req),
                 "displayOptions": {"showPremiumLabel": g["premium"]}},
        "share": {"url": _base(req) + "/games/" + g["gameId"] + "/" + p["publicationId"]},
        "playable": {"startParams": {"json": {"level": p["level"], "brand": _gd_brand(req)}},
                     "uri": _base(req) + "/media/game/" + g["gameId"] + ".html",
                     "features": {"orientation": g["orientation"], "isLegacyCompletedSuccessEnabled": False,
                                  "isGameStateSupported": True, "isScreenshotVerificationSupported": False}},
        "advertising": {"enabledAds": ["Preroll"] if g["preroll"] else [],
                        "adtagVariables": {"gamePublisher": _gd()["gamePublisher"]}},
        "tracking": {"gameId": g["gameId"], "gameVariantId": v["variantId"], "gamePublicationId": p["publicationId"]},
    })


def gd_news(req):
    """GET /api/games/v1/news: the games news items."""
    return _bff(200, {"newsItems": [{"title": n["title"], "label": n["label"], "image": _gd_image(n["image"], n["title"], req),
                                     "url": _base(req) + n["url"]} for n in _gd()["news"]]})


def gd_touch_points(req):
    """GET /api/games/v1/dynamic-touchpoints: per position a bundle of games to show, with an empty fallback."""
    bundles = {b["id"]: b for b in _gd()["bundles"]}
    points = {}
    for position, tp in _gd()["touchPoints"].items():
        b = bundles[tp["bundle"]]
        points[position] = {"preferred": {"componentName": "DynamicBundle",
                                          "payload": {"subtitle": b["subtitle"], "items": _gd_items(b["games"], req),
                                                      "tracking": {"slug": b["slug"]}}},
                            "fallback": {"componentName": "Empty"}}
    return _bff(200, {"touchPoints": points})


def gd_logs(req):
    """POST /api/games/v1/logs and /logs/image: a log the games destination reports (e.g. a stuck game); kept in the state."""
    entry = {"brand": _gd_brand(req), "kind": "image" if req.path.endswith("/image") else "json",
             "body": req.json if req.json is not None else len(req.body)}
    standin.state.setdefault("games_logs", []).append(entry)
    standin.save_state()
    return _bff(200, {})


def game_page(req):
    """GET /media/game/{file}: the web page a game is played in: a plain page naming the game (the game itself is outside)."""
    name = req.params["file"].rsplit(".", 1)[0]
    g = _gd_game(name)
    if g is None:
        return 404, {"error": "no game", "id": name}
    return 200, "<!DOCTYPE html><html><head><title>%s</title></head><body><h1>%s</h1></body></html>" % (g["title"], g["title"])

ROUTES = [
    ("GET", "/v1/games/{id}", game),
    ("GET", "/v1/genres/{id}/games", genre_games),
    ("GET", "/v3/podcast/podcast_episodes/{id}/next_in_playlist/{playlistId}", next_in_playlist),
    ("GET", "/v3/podcast/podcast_episodes/{id}/next_in_show", next_in_show),
    ("GET", "/v3/podcast/podcast_episodes/{id}", episode),
    ("GET", "/v3/podcast/{id}", playlist),
    ("GET", "/api/v2/clips/{id}", clip),
    ("GET", "/api/v1/settings", audio_settings),
    ("GET", "/media/audio/{file}", audio),
    ("GET", "/media/image/{file}", image),
    ("GET", "/v1/embed/video/{id}/recommendations", video_recommendations),
    ("GET", "/v1/embed/video/{id}", video_embed),
    ("POST", "/video/settings/{brand}", video_ad_settings),
    ("POST", "/video/{brand}", video_ad_tag),
    ("GET", "/media/video/{file}", video),
    ("GET", "/media/game/{file}", game_page),
    ("GET", "/api/games/v1/destination/home/featured", _gd_route(gd_featured)),
    ("GET", "/api/games/v1/destination/home/playlists", _gd_route(gd_playlists)),
    ("GET", "/api/games/v1/destination/home/short-bundles", _gd_route(gd_short_bundles)),
    ("GET", "/api/games/v1/destination/home/bundles/{id}", _gd_route(gd_bundle)),
    ("GET", "/api/games/v1/destination/home/recentlyplayed/options", _gd_route(gd_recently_played_options)),
    ("GET", "/api/games/v1/destination/details/{id}", _gd_route(gd_details)),
    ("GET", "/api/games/v1/publication/{id}", _gd_route(gd_publication)),
    ("GET", "/api/games/v1/news", _gd_route(gd_news)),
    ("GET", "/api/games/v1/dynamic-touchpoints", _gd_route(gd_touch_points)),
    ("POST", "/api/games/v1/logs", _gd_route(gd_logs)),
    ("POST", "/api/games/v1/logs/image", _gd_route(gd_logs)),
]
