// 替身：Brigadier 的 Suggestions，不是真正的 Brigadier 库。
package com.mojang.brigadier.suggestion;

import java.util.List;

/** 一组补全文本。 */
public record Suggestions(List<String> texts) {
}
