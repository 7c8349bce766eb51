"""Routes of part "edition content": overview pages (OverviewPageApi), the BFF feeds (FeedApi),
the sections menu (FeedSectionsApi, DestinationSectionsApi), search (SearchApi), bookmarks (BookmarkApi),
articles and live blogs (ArticleApi) and the newspapers (PapersApi). data/content/ROUTES.md lists them;
every answer is computed from the request and the data files in data/content/."""
import io
import json
import zipfile
from datetime import datetime
from urllib.parse import unquote

import standin

LIST_PAGE = 10
ARCHIVE_PAGE = 10


def _content(name):
    return standin.data("content/" + name)


# --- overview pages -------------------------------------------------------------------------------

def overview_page(req):
    """GET /overview-pages/v2/by-path?urlPath=: the page stored under that (URL-decoded) path."""
    path = unquote(req.query.get("urlPath") or "/")
    pages = _content("overview_pages")
    page = pages.get(path) or pages.get(path.rstrip("/") or "/")
    if page is None:
        return 404, {"error": "no overview page", "urlPath": path}
    return 200, page


def overview_navigation(req):
    """GET /overview-pages/v1/by-path/navigations/subNavigations?urlPath=: the page's sub-navigation tabs; a page
    without tabs of its own gets none, titled by its first header (the app then shows the page alone)."""
    path = unquote(req.query.get("urlPath") or "/")
    nav = _content("overview_navigations").get(path)
    if nav is None:
        page = _content("overview_pages").get(path)
        if page is None:
            return 404, {"error": "no overview page", "urlPath": path}
        titles = [c["header"]["title"] for c in page["pageComponents"] if (c.get("header") or {}).get("title")]
        nav = {"title": titles[0] if titles else page["id"], "selectedIndex": 0, "items": []}
    return 200, nav


def overview_archive(req):
    """GET /overview-pages/v1/{overviewPageId}/archive?page=: page `page` (10 a page) of the page's archive."""
    items = _content("overview_archives").get(req.params["overviewPageId"])
    if items is None:
        return 404, {"error": "no archive", "overviewPageId": req.params["overviewPageId"]}
    number = max(int(req.query.get("page") or 0), 0)
    start = number * ARCHIVE_PAGE
    return 200, {"contentItems": items[start:start + ARCHIVE_PAGE],
                 "hasNextPage": start + ARCHIVE_PAGE < len(items), "page": number}


# --- feeds ----------------------------------------------------------------------------------------

def _list_page(items, req):
    """ListTeaserDto of `items` from startPosition on (10 a page); lastTeaserNumber is where the next page starts."""
    start = max(int(req.query.get("startPosition") or 0), 0)
    chunk = items[start:start + LIST_PAGE]
    return {"listTeasers": chunk, "hasMoreTeasers": start + LIST_PAGE < len(items),
            "lastTeaserNumber": start + len(chunk)}


def _article_teaser(short_id, article):
    header = article.get("header") or {}
    publication = article.get("publication") or {}
    return {"shortId": short_id, "title": header.get("title"), "label": header.get("label"),
            "publishedAt": publication.get("displayPublicationDateTime"),
            "paidContent": bool(publication.get("isPremium")),
            "image": {"imageSource": "https://images.dailypaper.example/%s.jpg" % short_id, "width": 600, "height": 400}}


def _section_ids():
    def walk(sections):
        for s in sections:
            yield s["id"]
            yield from walk(s.get("subsections") or [])
    return list(walk(_content("sections_feed")))


def _section_feed(section_id):
    """A section of the sections menu with no feed of its own: one swim lane of the articles labelled with it."""
    tiles = []
    for short_id, article in _content("articles").items():
        label = (article.get("header") or {}).get("label") or ""
        if label.lower() == section_id.lower():
            tiles.append({"type": "teaser", "teaser": {
                "type": "basicTeaser", "shortId": short_id, "externalUrl": None, "backgroundColor": None,
                "textPosition": None, "textAlignment": None, "imagePosition": None, "publishedAt": None,
                "content": [{"type": "label", "label": label},
                            {"type": "title", "value": article["header"].get("title")}]}})
    return {"kind": "sections", "sections": [{"id": section_id, "name": None, "seoKey": section_id,
                                              "tiles": tiles, "subSections": None, "sectionType": "DEFAULT"}]}


def feed(req):
    """GET bff {path}?startPosition=: a sections feed (HomeSectionFeedDto) or a list feed (ListTeaserDto)."""
    path = req.path.strip("/")
    for prefix in ("feed/v3", "list/v3"):
        # The feed screens ask "feed/v3/NAME" (sections) and "list/v3/NAME" (lists); "feed/v3/" is home.
        if path == prefix or path.startswith(prefix + "/"):
            path = path[len(prefix) + 1:] or "home"
    stored = _content("feeds").get(path)
    if stored is None:
        if path not in _section_ids():
            return 404, {"error": "no feed", "path": path}
        stored = _section_feed(path)
    if stored.get("kind") == "list":
        return 200, _list_page(stored.get("items") or [], req)
    return 200, {"sections": stored.get("sections") or [],
                 "advertisementConfigJson": stored.get("advertisementConfigJson")}


# --- sections menu --------------------------------------------------------------------------------

def feed_sections(req):
    """GET liveFeed sections: the sections menu of the live feed."""
    return 200, _content("sections_feed")


def destination_sections(req):
    """GET /sections/v1/destinations: the sections menu as overview-page destinations."""
    return 200, _content("sections_destinations")


# --- search ---------------------------------------------------------------------------------------

def search(req):
    """GET bff search/v2?query=&count=: the articles whose title, label or intro contains the query."""
    query = (req.query.get("query") or "").strip()
    count = max(int(req.query.get("count") or 20), 0)
    hits = []
    if query:
        needle = query.lower()
        for short_id, article in _content("articles").items():
            header = article.get("header") or {}
            publication = article.get("publication") or {}
            text = " ".join(str(header.get(k) or "") for k in ("title", "label", "intro")).lower()
            if needle in text:
                hits.append({"id": {"type": "article", "value": short_id}, "contentType": "ARTICLE",
                             "title": header.get("title"),
                             "intro": header.get("intro"), "label": header.get("label"),
                             "section": header.get("label"),
                             "publishedAt": publication.get("displayPublicationDateTime"),
                             "paidContent": bool(publication.get("isPremium")), "siteUrl": article.get("url")})
    hits.sort(key=lambda h: h.get("publishedAt") or "", reverse=True)
    shown = hits[:count]
    pages = (len(hits) + count - 1) // count if count else 0
    return 200, {"query": query, "results": shown, "nrOfHits": len(hits), "nrOfPages": pages, "currentPage": 0}


# --- bookmarks ------------------------------------------------------------------------------------

def _when(value):
    try:
        return datetime.fromisoformat((value or "").replace("Z", "+00:00"))
    except ValueError:
        return None


def _bookmark_events():
    return standin.state.setdefault("bookmarks", {})


def bookmarks_list(req):
    """GET bff bookmarks?startPosition=: the bookmarked articles (latest event bookmarked), newest first."""
    articles = _content("articles")
    events = sorted((e for e in _bookmark_events().values() if e.get("bookmarked") and e["contentId"] in articles),
                    key=lambda e: _when(e["changedOn"]) or datetime.min, reverse=True)
    items = [_article_teaser(e["contentId"], articles[e["contentId"]]) for e in events]
    return 200, _list_page(items, req)


def bookmarks_update(req):
    """PUT bff bookmarks {bookmarkEvents}: keeps each event unless a later one is stored; answers all events."""
    body = req.json or {}
    stored = _bookmark_events()
    for event in body.get("bookmarkEvents") or []:
        content_id, changed = event.get("contentId"), _when(event.get("changedOn"))
        if not content_id or changed is None:
            return 400, {"error": "bookmark event needs contentId and changedOn"}
        old = stored.get(content_id)
        if old is None or (_when(old["changedOn"]) or changed) <= changed:
            stored[content_id] = {"contentId": content_id, "changedOn": event["changedOn"],
                                  "bookmarked": bool(event.get("bookmarked"))}
    standin.save_state()
    return 200, {"bookmarkEvents": list(stored.values())}


# --- articles and live blogs ----------------------------------------------------------------------

def article(req):
    """GET /article/v1/{shortId}: the stored article; a live-blog block holds the moments published so far, newest first."""
    found = _content("articles").get(req.params["shortId"])
    if found is None:
        return 404, {"error": "no article", "shortId": req.params["shortId"]}
    for block in found.get("body") or []:
        published = _published(block.get("liveBlogId")) if block.get("blockType") == "LIVE_BLOG" else None
        if published is not None:
            newest = sorted(published, key=lambda m: _when(m["dateTime"]), reverse=True)
            block["moments"], block["hasMoreMoments"] = newest[:20], len(newest) > 20
    return 200, found


def article_moment(req):
    """GET /article/v1/{shortId}/moment/{momentId}: the article whose live-blog block holds only that moment."""
    found = _content("articles").get(req.params["shortId"])
    if found is None:
        return 404, {"error": "no article", "shortId": req.params["shortId"]}
    moment_id = req.params["momentId"]
    for block in found.get("body") or []:
        if block.get("blockType") == "LIVE_BLOG":
            moments = [m for m in block.get("moments") or [] if m.get("id") == moment_id]
            if not moments:
                for blog in _content("liveblogs").values():
                    moments = [m for m in blog["moments"] if m.get("id") == moment_id] or moments
            block["moments"] = moments
    return 200, found


def _published(blog_id):
    """The moments of a live blog published so far: the first `initial`, one more after each count request."""
    blog = _content("liveblogs").get(blog_id)
    if blog is None:
        return None
    shown = standin.state.setdefault("liveblog_shown", {}).get(blog_id, blog.get("initial", len(blog["moments"])))
    return blog["moments"][:shown]


def liveblog_moments(req):
    """GET /liveblog/v1/{liveBlogId}?dateTime=&older=: published moments older or newer than dateTime, newest first."""
    moments = _published(req.params["liveBlogId"])
    if moments is None:
        return 404, {"error": "no live blog", "liveBlogId": req.params["liveBlogId"]}
    pivot = _when(req.query.get("dateTime"))
    older = (req.query.get("older") or "false").lower() == "true"
    if pivot is not None:
        moments = [m for m in moments if (_when(m["dateTime"]) < pivot if older else _when(m["dateTime"]) > pivot)]
    moments = sorted(moments, key=lambda m: _when(m["dateTime"]), reverse=True)
    return 200, {"liveBlogId": req.params["liveBlogId"], "hasMoreMoments": len(moments) > 20,
                 "moments": moments[:20]}


def liveblog_count(req):
    """GET /liveblog/count/v1/{liveBlogId}?dateTime=: reveals the next moment, then counts those newer than dateTime."""
    blog_id = req.params["liveBlogId"]
    blog = _content("liveblogs").get(blog_id)
    if blog is None:
        return 404, {"error": "no live blog", "liveBlogId": blog_id}
    shown = standin.state.setdefault("liveblog_shown", {})
    shown[blog_id] = min(shown.get(blog_id, blog.get("initial", len(blog["moments"]))) + 1, len(blog["moments"]))
    pivot = _when(req.query.get("dateTime"))
    moments = _published(blog_id)
    amount = len([m for m in moments if pivot is None or _when(m["dateTime"]) > pivot])
    return 200, {"amount": amount}


# --- newspapers -----------------------------------------------------------------------------------

def papers(req):
    """GET /papers/v1?limit=: the newest `limit` papers."""
    limit = int(req.query.get("limit") or 0)
    stored = _content("papers")
    return 200, stored[:limit] if limit > 0 else stored


def mobile_edition(req):
    """GET /v4/mobile-editions/{digitalPaperId}: the digital paper's sections and tiles."""
    found = _content("mobile_editions").get(req.params["digitalPaperId"])
    if found is None:
        return 404, {"error": "no digital paper", "id": req.params["digitalPaperId"]}
    return 200, found


def _pdf(title):
    """A one-page PDF (A4 portrait) that shows the paper's title."""
    text = title.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    stream = ("BT /F1 24 Tf 72 760 Td (%s) Tj ET" % text).encode("latin-1", "replace")
    objects = [b"<< /Type /Catalog /Pages 2 0 R >>",
               b"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
               b"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R "
               b"/Resources << /Font << /F1 5 0 R >> >> >>",
               b"<< /Length %d >>\nstream\n" % len(stream) + stream + b"\nendstream",
               b"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    out, offsets = io.BytesIO(), []
    out.write(b"%PDF-1.4\n")
    for number, body in enumerate(objects, 1):
        offsets.append(out.tell())
        out.write(b"%d 0 obj\n" % number + body + b"\nendobj\n")
    xref = out.tell()
    out.write(b"xref\n0 %d\n0000000000 65535 f \n" % (len(objects) + 1))
    for offset in offsets:
        out.write(b"%010d 00000 n \n" % offset)
    out.write(b"trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objects) + 1, xref))
    return out.getvalue()


def classic_paper(req):
    """GET /papers/v1/classic/{classicPaperId}: the paper as a zip (articles.json, publication.json, the PDF, the cover)."""
    paper_id = req.params["classicPaperId"]
    paper = next((p for p in _content("papers") if (p.get("classic") or {}).get("id") == paper_id), None)
    if paper is None:
        return 404, {"error": "no classic paper", "id": paper_id}
    edition = _content("mobile_editions").get(paper["digital"]["id"]) or {"sections": []}
    articles = _content("articles")
    short_ids = [t["teaser"]["shortId"] for s in edition["sections"] for t in s.get("tiles") or []
                 if t.get("type") == "teaser" and (t.get("teaser") or {}).get("shortId") in articles]
    short_ids = list(dict.fromkeys(short_ids))
    # One A4 page (the PDF's size, in points); each article's hit box is a band of the page, top to
    # bottom, with y measured from the page's bottom as the app reads it.
    width, height = 595.0, 842.0
    band = height / max(len(short_ids), 1)
    publication = {"id": paper_id, "publicationDate": paper.get("date"), "pages": [{
        "pageId": paper_id + "-1", "pageNumber": 1, "width": width, "height": height, "section": None,
        "articles": [{"fallbackArticleId": sid, "boxes": [
            {"x": 0.0, "y": round(height - (i + 1) * band, 2), "width": width, "height": round(band, 2)}]}
            for i, sid in enumerate(short_ids)]}]}
    # The files sit in a folder named by the paper's id: the app unpacks the zip into its newspapers
    # folder and reads newspapers/<id>/publication.json and the others.
    buffer = io.BytesIO()
    with zipfile.ZipFile(buffer, "w", zipfile.ZIP_DEFLATED) as z:
        z.writestr(paper_id + "/articles.json", json.dumps([{"id": sid, "fallbackArticle": articles[sid]} for sid in short_ids]))
        z.writestr(paper_id + "/publication.json", json.dumps(publication))
        z.writestr(paper_id + "/classicPaper.pdf", _pdf(paper.get("title") or paper_id))
        z.writestr(paper_id + "/cover.png", standin.png(60, 80))
    return 200, buffer.getvalue()


def _feed_routes():
    """The feeds are top-level BFF paths: one route for each stored feed and each section of the menu."""
    paths = list(_content("feeds").keys()) + _section_ids()
    routes = [("GET", "/" + p, feed) for p in dict.fromkeys(paths)]
    return routes + [("GET", "/feed/v3", feed), ("GET", "/feed/v3/{name}", feed), ("GET", "/list/v3/{name}", feed)]


ROUTES = [
    ("GET", "/overview-pages/v2/by-path", overview_page),
    ("GET", "/overview-pages/v1/by-path/navigations/subNavigations", overview_navigation),
    ("GET", "/overview-pages/v1/{overviewPageId}/archive", overview_archive),
    ("GET", "/rest/mobile/{version}/sections", feed_sections),
    ("GET", "/sections/v1/destinations", destination_sections),
    ("GET", "/search/v2", search),
    ("GET", "/bookmarks", bookmarks_list),
    ("PUT", "/bookmarks", bookmarks_update),
    ("GET", "/article/v1/{shortId}", article),
    ("GET", "/article/v1/{shortId}/moment/{momentId}", article_moment),
    ("GET", "/liveblog/v1/{liveBlogId}", liveblog_moments),
    ("GET", "/liveblog/count/v1/{liveBlogId}", liveblog_count),
    ("GET", "/papers/v1", papers),
    ("GET", "/v4/mobile-editions/{digitalPaperId}", mobile_edition),
    ("GET", "/papers/v1/classic/{classicPaperId}", classic_paper),
] + _feed_routes()
