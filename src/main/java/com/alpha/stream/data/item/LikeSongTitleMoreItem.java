package com.alpha.stream.data.item;

/** The header above the liked songs on the Personal tab; its extras carry the first song. */
public class LikeSongTitleMoreItem extends TitleMoreItem {
}
